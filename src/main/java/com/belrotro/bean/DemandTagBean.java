package com.belrotro.bean;

import java.util.List;

/**
 * The video categories: parents, each with its child categories.
 */
public class DemandTagBean {

    private List<ParentType> data;

    public List<ParentType> getData() {
        return data;
    }

    /**
     * Inner class: created as tagBean.new ParentType(name).
     */
    public class ParentType {

        private String name;
        private List<ChildType> type;

        public ParentType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<ChildType> getType() {
            return type;
        }

        public void setType(List<ChildType> type) {
            this.type = type;
        }

        /**
         * Inner class: created as parent.new ChildType(name).
         */
        public class ChildType {

            private String name;

            public ChildType(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
