/*
 * One purchasable item loaded by IPay.parse: action id, name, description, a base price, and
 * optional per-carrier prices and pay ids. The carrier is selected by an IPay sms type.
 */
package com.game.main;

import java.io.Serializable;

public class PayEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int action_id = 1001;
    private String payid_jd = "";
    private String payid_wo = "";
    private String payid_ai = "";
    private String name = "";
    private String desc = "";
    private int price = 1000;//分为单位
    private int price_ai = 0;
    private int price_wo = 0;
 
    
    public void setPrice_ai(int price_ai) {
		this.price_ai = price_ai;
	}
    
    public void setPrice_wo(int price_wo) {
  		this.price_wo = price_wo;
  	}

    public int getAction_id() {
        return action_id;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    /**
     * sms_type_ai and sms_type_wo each pick their own id; every other value, including
     * sms_type_jd, returns payid_jd.
     */
    public String getPayId(int sms) {
    	if(sms == IPay.sms_type_ai){
    		return payid_ai;
    	}
    	if(sms == IPay.sms_type_wo){
    		return payid_wo;
    	}
        return payid_jd;
    }
    
    public void setPayid_jd(String payid_jd) {
        this.payid_jd = payid_jd;
    }

    public void setPayid_wo(String payid_wo) {
        this.payid_wo = payid_wo;
    }

    public void setPayid_ai(String payid_ai) {
        this.payid_ai = payid_ai;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * A carrier price of 0 means unset and falls back to the base price. For example, price 600
     * with price_ai 0 gives 600 for sms_type_ai, while price_wo 400 gives 400 for sms_type_wo.
     */
    public int getPrice(int sms) {
    	if(sms == IPay.sms_type_ai){
			return price_ai == 0 ? price : price_ai;
		}
    	if(sms == IPay.sms_type_wo){
			return price_wo == 0 ? price : price_wo;
		}
        return price;
    }
    
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

}
