/*
 * Serializable region bean that nests regions of the same type in childList, forming a tree.
 */
package com.shop.yzgapp.vo;

import java.io.Serializable;
import java.util.List;

/** A region (level 1 province, 2 city, 3 district) with its child regions; choose is set on the phone. */
public class AddressProvinceVo implements Serializable {
    /**
     * YZGShopApp stores lists of these in ACache as Serializable objects, so an incompatible
     * change may stop the cached copy from being read back.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private int level;
    /**
     * Children are the same type, so a whole tree is serialized along with its root.
     */
    private List<AddressProvinceVo> childList;
    private boolean choose;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public List<AddressProvinceVo> getChildList() { return childList; }
    public void setChildList(List<AddressProvinceVo> childList) { this.childList = childList; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}
