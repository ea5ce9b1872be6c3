// Stand-in for the dialog-layer library (not served by any registry): the listener names
// TunerSelectActivity uses, the same types as DialogListeners.
package layer.dialog.core;

public class LayerManager {

    public interface DataBinder extends DialogListeners.OnBind {
        void bind(DialogLayer layer);

        @Override
        default void onBind(DialogLayer layer) {
            bind(layer);
        }
    }

    public interface OnLayerClickListener extends DialogListeners.OnClick {
    }
}
