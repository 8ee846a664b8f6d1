/*
 * Horizontal scroller that snaps to fixed-width pages, five of them numbered 0 to 4. Touches go to
 * the GestureDetector first; when it doesn't handle them, onTouch records where a drag starts and,
 * on release, moves at most one page and smooth-scrolls to page times pageWidth. Landing on the
 * last page notifies the OnLastPageListener.
 */
package com.cytalix.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public final class PagingScrollView extends HorizontalScrollView implements
		GestureDetector.OnGestureListener, View.OnTouchListener {

	private int scrollTarget = 0;
	private int pageCount = 0;
	private int currentPage = 0;
	private float releaseX;
	private float downX = 0;
	/**
	 * True until the first MOVE of a gesture sets downX; reset on every release.
	 */
	private boolean awaitingDownX = true;
	private int pageWidth = 0;

	private GestureDetector gestureDetector;

	private boolean flingDisabled = true;

	/**
	 * Fills its FrameLayout parent in both directions; reached only through the public
	 * constructor.
	 */
	@SuppressWarnings("deprecation")
	private PagingScrollView(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
	}

	public PagingScrollView(Context context, int width) {
		this(context);
		pageCount = 5;
		pageWidth = width;
		gestureDetector = new GestureDetector(this);
		setOnTouchListener(this);
	}

	public interface OnLastPageListener {
		void onLastPageReached();
	}

	private OnLastPageListener lastPageListener = null;

	public final void setLastPageListener(OnLastPageListener listener) {
		lastPageListener = listener;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		boolean result = false;
		// While flingDisabled is set, as it is from construction, flings never change the page.
		if (!flingDisabled) {
			if (e1 != null && e2 != null) {
				float distanceX = e1.getX() - e2.getX();
				if (distanceX > 480 && Math.abs(velocityX) > 200) {
					result = true;
					if (currentPage < pageCount - 1) {
						currentPage++;
					}
				} else if (e2.getX() - e1.getX() > 480
						&& Math.abs(velocityX) > 200) {
					result = true;
					if (currentPage > 0) {
						currentPage--;
					}
				}

				scrollTarget = currentPage * pageWidth;
				smoothScrollTo(0, scrollTarget);
			}
		}
		return result;
	}

	@Override
	public final void onLongPress(MotionEvent e) {

	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {

	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		boolean result = false;
		if (gestureDetector.onTouchEvent(event)) {
			result = true;
		} else {
			// Raw screen X, so the scroll offset doesn't skew the drag distance.
			int downXTemp = (int) event.getRawX();
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (awaitingDownX) {
					downX = downXTemp;
					awaitingDownX = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				// A tap has no MOVE, so it starts where it ends.
				if (awaitingDownX) {
					downX = downXTemp;
				}
				awaitingDownX = true;
				releaseX = downXTemp;
				// A drag over a tenth of the page width turns the page; with pageWidth 720 the
				// threshold is 72, so a drag from 400 to 300 moves to the next page and one from
				// 400 to 350 snaps back.
				int distanceX = (pageWidth / 10);

				if (downX - releaseX > distanceX) {
					if (currentPage < pageCount - 1) {
						currentPage++;
					}
				} else if (releaseX - downX > distanceX) {
					if (currentPage > 0) {
						currentPage--;
					}
				}
				System.out.println("horizontal : " + currentPage);
				scrollTarget = currentPage * pageWidth;
				smoothScrollTo(scrollTarget, 0);

				// Fires on each release that ends on the last page, also when it was already
				// there.
				if (currentPage == pageCount - 1) {
					if (lastPageListener != null) {
						lastPageListener.onLastPageReached();
					}
				}

				// Consuming the release keeps the scroll view's own onTouchEvent from seeing it,
				// so its fling is skipped and the snap scroll stands; MOVE events return false and
				// scroll normally.
				result = true;

				break;
			}
		}
		return result;
	}
}
