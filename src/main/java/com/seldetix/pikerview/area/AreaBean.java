package com.seldetix.pikerview.area;

import java.util.ArrayList;
import java.util.List;

/**
 * One area of assets area.txt: a province with its cities in sub, or a city (no sub).
 */
public class AreaBean {

    private String name;

    private List<AreaBean> sub = new ArrayList<AreaBean>(0);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaBean> getSub() {
        return sub;
    }

    public void setSub(List<AreaBean> sub) {
        this.sub = sub;
    }
}
