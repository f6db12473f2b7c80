// A replacement written for this project: stands for the colour picker library's ColorPickerView; only its
// wheel type enum is used by the app (the dialog is built by builder.ColorPickerDialogBuilder).
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER
    }
}
