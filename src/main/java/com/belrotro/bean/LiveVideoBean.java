/*
 * Mutable record of string fields plus one int count. equals and hashCode rest only on live_date,
 * so two instances with the same live_date are equal whatever else differs. This lets hash-based
 * collections group beans by date: a HashSet keeps one entry per distinct live_date, and the first
 * one added stays. There are three constructors: a no-argument one, one that fills nine of the
 * string fields, and one that sets only equalDate and typeCount.
 */
package com.belrotro.bean;

public class LiveVideoBean {

    private String end_time;
    private String head_title;
    private String id;
    private String live_date;
    private String rownumber;
    private String start_time;
    private String status;
    private String table;
    private String video_img;
    private String parent_type;
    private String lecturer;

    public LiveVideoBean() {
    }

    /**
     * Sets nine fields. parent_type, lecturer and the fields declared lower down stay null, and
     * typeCount stays 0.
     */
    public LiveVideoBean(String end_time, String head_title, String id, String live_date, String rownumber, String start_time, String status, String table, String video_img) {
        this.end_time = end_time;
        this.head_title = head_title;
        this.id = id;
        this.live_date = live_date;
        this.rownumber = rownumber;
        this.start_time = start_time;
        this.status = status;
        this.table = table;
        this.video_img = video_img;
    }

    /**
     * Compares only live_date. The instanceof test also returns false for a null argument, and
     * other fields such as id or head_title are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LiveVideoBean)) {
            return false;
        }
        LiveVideoBean liveVideoBeen = (LiveVideoBean) o;
        // Null-safe comparison: two beans whose live_date are both null count as equal, and a null
        // on only one side gives false rather than throwing.
        return this.live_date == null ? liveVideoBeen.getLive_date() == null : this.live_date.equals(liveVideoBeen.getLive_date());
    }

    /**
     * Kept consistent with equals by hashing live_date alone, with 0 for null. Changing live_date
     * after a bean is stored in a HashSet or used as a HashMap key leaves it in the wrong bucket,
     * so later lookups miss it.
     */
    @Override
    public int hashCode() {
        return live_date == null ? 0 : live_date.hashCode();
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getHead_title() {
        return head_title;
    }

    public String getId() {
        return id;
    }

    public String getLive_date() {
        return live_date;
    }

    public String getParent_type() {
        return parent_type;
    }

    public String getRownumber() {
        return rownumber;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTable() {
        return table;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLive_date(String live_date) {
        this.live_date = live_date;
    }

    public void setParent_type(String parent_type) {
        this.parent_type = parent_type;
    }

    public void setRownumber(String rownumber) {
        this.rownumber = rownumber;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    /**
     * These fields belong to every instance like those above. Only setters fill them, because
     * neither of the first two constructors assigns them.
     */
    private String type;
    private String price;
    private String intro;
    private String lect_icon;
    private String status2;
    private String lecturer_id;

    public String getEqualDate() {
        return equalDate;
    }

    public void setEqualDate(String equalDate) {
        this.equalDate = equalDate;
    }

    /**
     * Despite its name, this field is not used by equals or hashCode; only live_date is compared.
     */
    private String equalDate;

    public String getLecturer_id() {
        return lecturer_id;
    }

    public void setLecturer_id(String lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public String getStatus2() {
        return status2;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

    public String getLect_icon() {
        return lect_icon;
    }

    public void setLect_icon(String lect_icon) {
        this.lect_icon = lect_icon;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    /**
     * Primitive, so it defaults to 0 when never set.
     */
    private int typeCount;

    /**
     * The Integer argument is unboxed, so passing null throws NullPointerException. live_date is
     * left null, so every bean built only by this constructor equals every other one and shares
     * hash 0.
     */
    public LiveVideoBean(String equalDate, Integer typeCount) {
        this.equalDate = equalDate;
        this.typeCount = typeCount;
    }
}
