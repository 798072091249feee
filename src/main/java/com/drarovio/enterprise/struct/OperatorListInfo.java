/*
 * Plain bean for one switchable operator: its numeric id, enterprise name, display name and
 * username, with a getter and setter for each field and no other logic.
 */
package com.drarovio.enterprise.struct;

/**
 * 可切换的操作员
 */
public class OperatorListInfo {
    private int operatorid;
    private String enterprise_name;
    private String name;
    private String username;

    public int getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(int operatorid) {
        this.operatorid = operatorid;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
