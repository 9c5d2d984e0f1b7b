/*
 * Opens EmiActivity on tap with the item id as text, the item type as an int, and the amount with
 * its "EMI - " prefix removed.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tornevo.core.activity.EmiActivity;

/**
 * The checkout's EMI option: opens the EMI request form for the item.
 */
public class EmiClickListener implements View.OnClickListener {

    private final Activity activity;
    private final String amount;
    private final int itemType;
    private final int itemId;

    public EmiClickListener(Activity activity, String amount, int itemType, int itemId) {
        this.activity = activity;
        this.amount = amount;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EmiActivity.class);
        // The id is sent as a String while the type stays an int, so each must be read back with
        // the matching extra type.
        intent.putExtra("itemId", String.valueOf(itemId));
        intent.putExtra("itemType", itemType);
        // Every "EMI - " is removed, so "EMI - 4999" becomes "4999". An amount without the prefix
        // passes unchanged.
        intent.putExtra("amount", amount.replace("EMI - ", ""));
        activity.startActivity(intent);
    }
}
