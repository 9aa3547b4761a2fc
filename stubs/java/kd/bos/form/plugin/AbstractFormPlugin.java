/*
 * Stand-in for the host platform: a form plug-in, handed its view by the caller (not abstract here,
 * so a caller can create one directly).
 */
package kd.bos.form.plugin;

import kd.bos.form.IFormView;

public class AbstractFormPlugin {

    private final IFormView view;

    public AbstractFormPlugin(IFormView view) {
        this.view = view;
    }

    public IFormView getView() {
        return view;
    }

    /** The view's control under that key. */
    public <T> T getControl(String key) {
        return view.getControl(key);
    }
}
