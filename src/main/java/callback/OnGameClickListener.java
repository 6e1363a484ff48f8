/*
 * Callback that receives the list index of a tapped game so the host can open that entry.
 */
package callback;

public interface OnGameClickListener {

    void openGameAt(int index);
}
