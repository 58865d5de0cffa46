/*
 * Holds the signed-in user as nine strings with empty defaults, including the session token and
 * the default address as raw JSON text; dates and status stay unparsed.
 */
package com.welvenix.tidebox.mvp.model;

/**
 * The signed-in user, as login, register and user info return it.
 */
public class UserInfoModel extends BaseModel {
    private String id = "";
    private String token = "";
    private String phone = "";
    /**
     * Create and update dates are kept as the text received, and no format is checked here.
     */
    private String createDate = "";
    private String userName = "";
    private String loginName = "";
    private String status = "";
    private String updateDate = "";
    /**
     * Because this is text, a reader must parse it into an AddressModel, for example with
     * fastjson's JSON.parseObject, and the empty default leaves nothing to parse.
     */
    private String userAddressVo = "";// JSON text of the default AddressModel

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCreateDate() { return createDate; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getUpdateDate() { return updateDate; }
    public void setUpdateDate(String updateDate) { this.updateDate = updateDate; }
    public String getUserAddressVo() { return userAddressVo; }
    public void setUserAddressVo(String userAddressVo) { this.userAddressVo = userAddressVo; }
}
