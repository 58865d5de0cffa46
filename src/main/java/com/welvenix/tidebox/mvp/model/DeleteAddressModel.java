/*
 * Model with a single public address id that defaults to an empty string.
 */
package com.welvenix.tidebox.mvp.model;

public class DeleteAddressModel extends BaseModel{
    public String addressId = "";
}
