/*
 * Supplies the tiles that PagedDragDropGrid lays out: counts and views when it rebuilds, column
 * and row counts when it measures, swapItems after a drop within a page.
 */
package com.lorrorix.advancedenglish.free.dragdrop;

import android.view.View;

public interface PagedDragDropGridAdapter {

	/** -1 lets the grid fit every tile in one row. */
	public int columnCount();

	public int deleteDropZoneLocation();

	public void deleteItem(int page, int position);

	public int itemCountInPage(int page);

	public void moveItemToNextPage(int currentPage, int position);

	public void moveItemToPreviousPage(int currentPage, int position);

	public int pageCount();

	public String printLayout();

	/** -1 lets the grid choose the rows from the columns. */
	public int rowCount();

	public boolean showRemoveDropZone();

	public void swapItems(int page, int position, int newPosition);

	public View view(int page, int position);
}
