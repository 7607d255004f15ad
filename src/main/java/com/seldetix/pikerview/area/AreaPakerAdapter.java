/*
 * Serves a list of AreaBean entries to a picker by index, as labels shortened for the wheel, as
 * whole beans, or as full names. An index outside the list gives null from getItem and getArea but
 * an empty string from getAreaName.
 */
package com.seldetix.pikerview.area;

import com.seldetix.pikerview.PikerViewAdapter;

import java.util.List;

public class AreaPakerAdapter implements PikerViewAdapter {

    private List<AreaBean> areas;

    public AreaPakerAdapter(List<AreaBean> areas) {
        this.areas = areas;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public int getItemWidth() {
        // Fixed at 100 whatever the names are, unlike the numeric adapter, which measures its
        // values.
        return 100;
    }

    @Override
    public String getItem(int index) {
        String value = null;
        if (index >= 0 && index < areas.size()) {
            value = areas.get(index).getName();

            // A name longer than six characters keeps its first five and gains "...", so a
            // seven-character name becomes eight characters; a name of exactly six stays whole.
            if (value.length() > 6) {
                value = value.substring(0, 5) + "...";
            }
        }
        return value;
    }

    public AreaBean getArea(int index) {
        AreaBean areaBean = null;
        if (index >= 0 && index < areas.size()) {
            areaBean = areas.get(index);
        }
        return areaBean;
    }

    public String getAreaName(int index) {
        String value = "";
        if (index >= 0 && index < areas.size()) {
            value = areas.get(index).getName();
        }
        return value;
    }
}
