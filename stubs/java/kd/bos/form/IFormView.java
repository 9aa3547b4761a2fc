/*
 * Stand-in for the host platform: a form's view. Here a plain class that keeps what it was asked
 * to show (forms, tips, visibility, refreshed keys) and its controls by key, for a caller to read.
 */
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IFormView {

    private final FormShowParameter formShowParameter = new FormShowParameter();
    private final Map<String, Boolean> visible = new HashMap<>();
    private final Map<String, Object> controls = new HashMap<>();
    private final List<String> updatedKeys = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();

    /** The parameter this view was opened with; a caller puts its custom params here. */
    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public void setVisible(Boolean value, String... keys) {
        for (String key : keys) {
            visible.put(key, value);
        }
    }

    /** Visibility by key, as last set. */
    public Map<String, Boolean> getVisible() {
        return visible;
    }

    public void updateView(String key) {
        updatedKeys.add(key);
    }

    public List<String> getUpdatedKeys() {
        return updatedKeys;
    }

    public void showTipNotification(String message) {
        tips.add(message);
    }

    public List<String> getTips() {
        return tips;
    }

    public void showForm(FormShowParameter parameter) {
        shownForms.add(parameter);
    }

    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }

    /** Registers a control (e.g. a ComboEdit) under its key. */
    public void addControl(String key, Object control) {
        controls.put(key, control);
    }

    @SuppressWarnings("unchecked")
    public <T> T getControl(String key) {
        return (T) controls.get(key);
    }
}
