/*
 * Wraps a pop-up list reply. Gson maps "status", "message" and "total" directly, and turns each
 * element of the "data" array into a PopUpModel using that class's own key bindings.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PopUpResponseModel {
    @SerializedName("status") private int status;
    @SerializedName("message") private String message;
    /**
     * This list is null, not empty, when the reply has no "data" key, so check it before
     * iterating.
     */
    @SerializedName("data") private ArrayList<PopUpModel> popUpModelArrayList;
    /**
     * Holds the raw text from the reply, so code that needs a count must parse it and handle a
     * null or non-numeric value.
     */
    @SerializedName("total") private String total;

    public PopUpResponseModel(int status, String message, ArrayList<PopUpModel> popUpModelArrayList, String total) {
        this.status = status;
        this.message = message;
        this.popUpModelArrayList = popUpModelArrayList;
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<PopUpModel> getPopUpModelArrayList() {
        return popUpModelArrayList;
    }

    public void setPopUpModelArrayList(ArrayList<PopUpModel> popUpModelArrayList) {
        this.popUpModelArrayList = popUpModelArrayList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList.toString, which calls PopUpModel.toString on each
        // entry, e.g. popUpModelArrayList=[PopUpModel{id='7', ...}].
        return "PopUpResponseModel{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", popUpModelArrayList=" + popUpModelArrayList +
                ", total='" + total + '\'' +
                '}';
    }
}
