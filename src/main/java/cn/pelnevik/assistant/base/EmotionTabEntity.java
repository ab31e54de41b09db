/*
 * Holds one named tab: a name and a raw item list, stored by reference in makeSelf and returned as
 * is by getDataList, so later changes to that list show through the tab.
 */
package cn.pelnevik.assistant.base;

import java.util.List;

public class EmotionTabEntity {

    private String name = "";
    private List dataList;

    public static EmotionTabEntity makeSelf(String name, List dataList) {
        EmotionTabEntity entity = new EmotionTabEntity();
        entity.setName(name);
        entity.setDataList(dataList);
        return entity;
    }

    public List getDataList() {
        return dataList;
    }

    public String getName() {
        return name;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
