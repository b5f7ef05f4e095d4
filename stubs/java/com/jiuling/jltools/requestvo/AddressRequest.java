// Stand-in for jltools' request body AddressRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

import java.util.List;

public class AddressRequest {
    private String shopName;
    private String owner;
    private String ownerPhone;
    private String workingTime;
    private String address;
    private String addressDetail;
    private String lisenceImage;
    private List<String> ownerCardImages;
    private List<String> imagesUrlList;
    private Double latitude;
    private Double longitude;

    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getOwner() { return owner; }
    public void setOwner(String owner) { this.owner = owner; }
    public String getOwnerPhone() { return ownerPhone; }
    public void setOwnerPhone(String ownerPhone) { this.ownerPhone = ownerPhone; }
    public String getWorkingTime() { return workingTime; }
    public void setWorkingTime(String workingTime) { this.workingTime = workingTime; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAddressDetail() { return addressDetail; }
    public void setAddressDetail(String addressDetail) { this.addressDetail = addressDetail; }
    public String getLisenceImage() { return lisenceImage; }
    public void setLisenceImage(String lisenceImage) { this.lisenceImage = lisenceImage; }
    public List<String> getOwnerCardImages() { return ownerCardImages; }
    public void setOwnerCardImages(List<String> ownerCardImages) { this.ownerCardImages = ownerCardImages; }
    public List<String> getImagesUrlList() { return imagesUrlList; }
    public void setImagesUrlList(List<String> imagesUrlList) { this.imagesUrlList = imagesUrlList; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
