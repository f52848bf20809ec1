package app.model.callback;

/**
 * Host of the file browser dialog. Declares no methods and serves only as a type; the picked file
 * goes back through PeekFileActivity.
 */
public interface FilePickerHost {
}
