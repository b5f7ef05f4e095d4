// Stand-in for the base library com.jiuling.jltools: BLatlngVo, the last location fix (kept in ACache).
package com.jiuling.jltools.vo;

import java.io.Serializable;

public class BLatlngVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double lat;
    private double lon;
    private String city;
    private String district;
    private String poiName;
    private String address;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
