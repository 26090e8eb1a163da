/*
 * Arranges word tiles as equal squares and lets the user drag one onto another of the same page to
 * swap them. notifyDataSetChanged rebuilds the children from the adapter, tagging each with its
 * page and index; onMeasure picks the column count, and onLayout places the cells and, once per
 * word, stores their rectangles in DragDropActivity.rectangleArray. onTouchEvent looks the finger
 * up in those rectangles, moves the dragged child by translation and, on release, swaps through
 * the adapter and rebuilds.
 */
package com.lorrorix.advancedenglish.free.dragdrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorrorix.advancedenglish.free.DragDropActivity;

/**
 * Lays the adapter's tiles out as square cells, every page after the other. A tile dragged onto
 * another tile of its page swaps with it. The cells' rectangles, in tile order, are kept in
 * DragDropActivity.rectangleArray and found again there on touch.
 */
public class PagedDragDropGrid extends ViewGroup {

	public interface AnimationEndCallback {
		void AnimationEndCallback(boolean isDeletedColumn, boolean nothingLeft);
	}

	/**
	 * Static, so one switch holds for every grid; while false, all touches pass through unhandled.
	 */
	public static boolean allowTouchEvent = true;
	private AnimationEndCallback callback;
	private PagedDragDropGridAdapter adapter;
	private int columns = 1;
	/**
	 * -1 means no tile is being dragged.
	 */
	private int dragged = -1;
	private float downX, downY;

	public PagedDragDropGrid(Context context, AnimationEndCallback callback) {
		super(context);
		this.callback = callback;
		setChildrenDrawingOrderEnabled(true);
	}

	public void setAdapter(PagedDragDropGridAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Also undoes the alpha and translation left by the remove animation, so the next word appears
	 * in place.
	 */
	public void notifyDataSetChanged() {
		removeAllViews();
		dragged = -1;
		setAlpha(1);
		setTranslationY(0);
		for (int page = 0; page < adapter.pageCount(); page++) {
			for (int i = 0; i < adapter.itemCountInPage(page); i++) {
				View tile = adapter.view(page, i);
				tile.setTag(new int[] { page, i });
				addView(tile);
			}
		}
	}

	/**
	 * Fades the tiles out while sliding them down, then passes both flags to the callback.
	 */
	public void callToRemoveViewAnimation(final boolean isDeletedColumn,
			final boolean nothingLeft) {
		animate().alpha(0).translationY(getHeight()).setDuration(300)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						callback.AnimationEndCallback(isDeletedColumn, nothingLeft);
					}
				});
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// The dragged tile is drawn last, above the others.
		if (dragged == -1) {
			return i;
		}
		// With 4 children and tile 1 dragged, draw steps 0 to 3 take children 0, 2, 3 and then 1.
		return i == childCount - 1 ? dragged : (i < dragged ? i : i + 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		// The adapter's column count wins; otherwise its row count decides (7 tiles in 2 rows give
		// 4 columns); otherwise every tile sits in one row.
		columns = count;
		if (adapter.columnCount() > 0) {
			columns = adapter.columnCount();
		} else if (adapter.rowCount() > 0) {
			columns = (count + adapter.rowCount() - 1) / adapter.rowCount();
		}
		// At least one column, so the divisions below never divide by zero when there are no
		// tiles.
		columns = Math.max(columns, 1);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int size = width / columns;
		int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(spec, spec);
		}
		// Height is whole rows of cells: 7 tiles in 4 columns need 2 rows.
		setMeasuredDimension(width, size * ((count + columns - 1) / columns));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int size = (r - l) / columns;
		// Rectangles are stored only when the activity has raised the flag and the width is known;
		// clearing the flag keeps later layouts from replacing them.
		boolean fill = DragDropActivity.rectangleArrayFlag && size > 0;
		if (fill) {
			DragDropActivity.rectangleArray.clear();
			DragDropActivity.rectangleArrayFlag = false;
		}
		for (int i = 0; i < getChildCount(); i++) {
			// With 4 columns of 100 px, tile 5 sits at left 100, top 100.
			int left = i % columns * size, top = i / columns * size;
			getChildAt(i).layout(left, top, left + size, top + size);
			if (fill) {
				DragDropActivity.rectangleArray.add(new Rect(left, top, left + size, top + size));
			}
		}
		if (fill) {
			// A new word is laid out: this starts its clock while touch is allowed.
			callback.AnimationEndCallback(true, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!allowTouchEvent) {
			return false;
		}
		int x = (int) event.getX(), y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragged = tileAt(x, y);
			downX = x;
			downY = y;
			invalidate();
			// The gesture is claimed only when it starts on a tile.
			return dragged != -1;
		case MotionEvent.ACTION_MOVE:
			if (dragged != -1) {
				getChildAt(dragged).setTranslationX(x - downX);
				getChildAt(dragged).setTranslationY(y - downY);
			}
			return true;
		case MotionEvent.ACTION_UP:
			int target = tileAt(x, y);
			if (dragged != -1 && target != -1 && target != dragged) {
				int[] from = (int[]) getChildAt(dragged).getTag();
				int[] to = (int[]) getChildAt(target).getTag();
				// Tiles of different pages never swap; the tile springs back instead.
				if (from[0] == to[0]) {
					adapter.swapItems(from[0], from[1], to[1]);
					// The rebuild also clears the dragged tile's translation and the drag state.
					notifyDataSetChanged();
					return true;
				}
			}
			// fall through: the tile goes back to its cell
		case MotionEvent.ACTION_CANCEL:
			if (dragged != -1) {
				getChildAt(dragged).setTranslationX(0);
				getChildAt(dragged).setTranslationY(0);
				dragged = -1;
			}
		}
		return true;
	}

	private int tileAt(int x, int y) {
		// Stops at the shorter of the stored rectangles and the children, so a stale list can't
		// name a missing child.
		for (int i = 0; i < DragDropActivity.rectangleArray.size() && i < getChildCount(); i++) {
			if (((Rect) DragDropActivity.rectangleArray.get(i)).contains(x, y)) {
				return i;
			}
		}
		return -1;
	}
}
