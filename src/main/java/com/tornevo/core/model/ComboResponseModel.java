/*
 * Wraps a JSON reply in which Gson maps "data" to a list of ComboModel records, alongside a status
 * code, a message and a total. Setters let code replace any part of the reply.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ComboResponseModel {
    /**
     * A primitive int, so a reply missing "status" reads as 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArrayList<ComboModel> comboModelArrayList;

    /**
     * The total arrives as text, and this class never checks it against the size of the list.
     */
    @SerializedName("total")
    private String total;

    public ComboResponseModel(int status, String message, ArrayList<ComboModel> comboModelArrayList, String total) {
        this.status = status;
        this.message = message;
        this.comboModelArrayList = comboModelArrayList;
        this.total = total;
    }

    public ArrayList<ComboModel> getComboModelArrayList() {
        return comboModelArrayList;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public void setComboModelArrayList(ArrayList<ComboModel> comboModelArrayList) {
        this.comboModelArrayList = comboModelArrayList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The list prints through ArrayList's own toString, which calls ComboModel.toString on each
     * element inside square brackets.
     */
    @Override
    public String toString() {
        return "ComboResponseModel{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", comboModelArrayList=" + comboModelArrayList +
                ", total='" + total + '\'' +
                '}';
    }
}
