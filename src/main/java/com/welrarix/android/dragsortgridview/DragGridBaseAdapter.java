/*
 * Adapter operations a drag-sort grid needs: reorder, hide or remove items, and enter or exit edit
 * mode.
 */
package com.welrarix.android.dragsortgridview;

public interface DragGridBaseAdapter {

    public void reorderItems(int originalPosition, int newPosition);

    public void setHideItem(int hidePosition);

    public void removeItem(int removePosition);

	public void enterEditMode();

	public void exitEditMode();
}
