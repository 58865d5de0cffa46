/*
 * Base for serializable data models that gives each one a toJson method, which serializes the
 * whole object with fastjson.
 */
package com.welvenix.tidebox.mvp.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public String toJson() {
        return JSON.toJSONString(this);
    }

}
