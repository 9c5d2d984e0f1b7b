package y2;

/**
 * PurchaseListener under the Google-Drive course page's name.
 */
public interface PurchaseFlowListener extends PurchaseListener {
}
