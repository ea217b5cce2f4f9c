package com.mrwujay.cascade.b;

import com.mrwujay.cascade.a.b;
import com.mrwujay.cascade.a.c;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cascade demo's SAX handler (not served by any registry), under the
 * single-letter name the app calls: reads assets/province_data.xml, that is
 * {@code <province name>} elements holding {@code <city name>} elements holding
 * {@code <district name zipcode/>} elements; a() is the provinces in file order.
 */
public class a extends DefaultHandler {

    private final List<c> provinceList = new ArrayList<>();
    private c province;
    private com.mrwujay.cascade.a.a city;

    public List<c> a() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new c(attributes.getValue("name"));
            provinceList.add(province);
        } else if ("city".equals(qName)) {
            city = new com.mrwujay.cascade.a.a(attributes.getValue("name"));
            province.b().add(city);
        } else if ("district".equals(qName)) {
            city.b().add(new b(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
