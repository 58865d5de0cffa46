// Stand-in for SplitEditTextView's OnInputListener (com.al.open, not served): told of each change and of a full code.
package com.al.open;

public abstract class OnInputListener {
    public abstract void onInputFinished(String content);

    public void onInputChanged(String text) {
    }
}
