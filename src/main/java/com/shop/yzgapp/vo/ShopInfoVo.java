/*
 * Serializable getter/setter bean carrying the shop's fields and the owner's account fields
 * together in one object; RxBusVo carries an instance of it for its shop-info event. It has no
 * logic of its own. Serializing it also writes both List fields, so they must hold Serializable
 * lists such as ArrayList or be null.
 */
package com.shop.yzgapp.vo;

import java.io.Serializable;
import java.util.List;

/** The merchant's shop (status AUTHING, AUTHED or AUTH_FAILED) and account (head, realName, userName). */
public class ShopInfoVo implements Serializable {
    /**
     * This is fixed at 1 so that serialized copies stay readable while the field set keeps its
     * shape.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Any string can be set here; the three statuses above are not enforced by this class.
     */
    private String shopStatus;
    private String shopName;
    private String owner;
    private String ownerPhone;
    /**
     * Working hours are kept as one string, not split into opening and closing times.
     */
    private String workingTime;
    /**
     * The address and its detail are two separate strings, and nothing here joins them.
     */
    private String address;
    private String addressDetail;
    /**
     * There is a single licence image string, while the owner's card images and the shop images
     * are lists.
     */
    private String lisenceImage;
    /**
     * Both list getters return the stored list itself, so changes through them alter the bean.
     */
    private List<String> ownerCardImages;
    private List<String> imagesUrlList;
    /**
     * The head, realName and userName fields describe the account rather than the shop, yet they
     * travel in the same object.
     */
    private String head;
    private String realName;
    private String userName;

    public String getShopStatus() { return shopStatus; }
    public void setShopStatus(String shopStatus) { this.shopStatus = shopStatus; }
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
    public String getHead() { return head; }
    public void setHead(String head) { this.head = head; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
