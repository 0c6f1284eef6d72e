/*
 * Grid snapping for GEF that also keeps snapped edges inside the container's content-pane client
 * area. snapRectangle works on a copy of the base rectangle in content-pane coordinates, lets
 * adjustHorizontal and adjustVertical build a correction rectangle, converts that correction back
 * to absolute coordinates and adds it to the result. Each adjust step clears the orientation bits
 * it handled, so the returned value holds only the directions still unsnapped.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToGrid;

/**
 * また、矩形に対して左右上下を揃えるようにした
 */
public final class RectangleSnapToGrid extends SnapToGrid {

	/**
	 * 位置から差分を引いた値が矩形の左右の範囲外になる場合は、端からの距離を戻します。
	 * 
	 * @param mouse
	 *            基準となる X 位置
	 * @param delta
	 *            グリッドに対する X 差分
	 * @param r
	 *            コンテンツ領域の矩形
	 * @return 補正された X デルタ値
	 */
	private static double edgeDistanceX(double mouse, double delta, Rectangle r) {
		// Example: r.x 5, mouse 7, delta 7 would put the snapped edge at 0, left of r.x, so the
		// delta becomes 2 and the edge lands on 5 instead.
		return (mouse - delta < r.x) ? (mouse - r.x)
				: (mouse - delta > r.right()) ? (mouse - r.right()) : delta;
	}

	/**
	 * 位置から差分を引いた値が矩形の上下の範囲外になる場合は、端からの距離を戻します。
	 * 
	 * @param mouse
	 *            基準となる Y 位置
	 * @param delta
	 *            グリッドに対する Y 差分
	 * @param r
	 *            コンテンツ領域の矩形
	 * @return 補正された Y デルタ値
	 */
	private static double edgeDistanceY(double mouse, double delta, Rectangle r) {
		return (mouse - delta < r.y) ? (mouse - r.y)
				: (mouse - delta > r.bottom()) ? (mouse - r.bottom()) : delta;
	}

	/**
	 * 新しいインスタンスを初期化します。
	 * 
	 * @param contLock
	 *            スナップ対象のコンテナ
	 */
	public RectangleSnapToGrid(GraphicalEditPart contLock) {
		super(contLock);
	}

	public int snapRectangle(Request request, int snapOrientation,
			PrecisionRectangle baseRectangle, PrecisionRectangle result) {
		int counter = CallCounter.count;
		Rectangle relPortRect = (container.getContentPane().getClientArea())
				.getCopy();

		PrecisionRectangle baseParent = baseRectangle.getPreciseCopy();
		// Zero correction, passed through makeRelative here and makeAbsolute afterwards, so deltas
		// gathered in content-pane coordinates come out in absolute ones.
		PrecisionRectangle parent = new PrecisionRectangle();

		makeRelative(container.getContentPane(), baseParent); // コンテンツペインからの相対座標に変換
		makeRelative(container.getContentPane(), parent);

		snapOrientation = adjustHorizontal(snapOrientation, baseParent, parent,
				relPortRect);
		snapOrientation = adjustVertical(snapOrientation, baseParent, parent,
				relPortRect);

		// 補正値を結果に加える
		parent.updateInts();
		makeAbsolute(container.getContentPane(), parent);

		result.preciseX += parent.preciseX;
		result.preciseY += parent.preciseY;
		result.preciseWidth += parent.preciseWidth;
		result.preciseHeight += parent.preciseHeight;
		result.updateInts();

		if (DebugFlags.enabled) {
			counter++;
			CallCounter.count = counter;
		}

		return snapOrientation;
	}

	private int adjustVertical(int snapOrientation,
			PrecisionRectangle baseRectangle, PrecisionRectangle result,
			Rectangle relPortRect) {
		if ((snapOrientation & SOUTH) != 0 && gridY > 0) {
			double roundY = Math.IEEEremainder(baseRectangle.preciseBottom()
					- origin.y - 1, gridY);
			roundY = edgeDistanceY(baseRectangle.preciseBottom(), roundY,
					relPortRect);
			// Same scheme as the east edge in adjustHorizontal, applied to the bottom.
			result.preciseHeight -= roundY;
			snapOrientation &= ~SOUTH;
		}

		if ((snapOrientation & (NORTH | VERTICAL)) != 0 && gridY > 0) {
			double roundY = Math.IEEEremainder(baseRectangle.preciseY
					- origin.y, gridY);
			roundY = edgeDistanceY(baseRectangle.preciseY, roundY, relPortRect);
			if ((snapOrientation & VERTICAL) != 0) {
				roundY = edgeDistanceY(baseRectangle.preciseBottom(), roundY,
						relPortRect);
			}
			result.preciseY -= roundY;
			result.preciseHeight += roundY;
			snapOrientation &= ~(NORTH | VERTICAL);
		}
		return snapOrientation;
	}

	private int adjustHorizontal(int snapOrientation,
			PrecisionRectangle baseRectangle, PrecisionRectangle result,
			Rectangle relPortRect) {
		if (gridX > 0 && (snapOrientation & EAST) != 0) {
			// The -1 snaps the last covered pixel rather than the exclusive right edge. Example:
			// gridX 10, origin 0, right 24 gives remainder 3, so width shrinks by 3 and the right
			// edge becomes 21; right 28 gives -3 and the width grows so the edge reaches 31.
			double roundX = Math.IEEEremainder(baseRectangle.preciseRight()
					- origin.x - 1, gridX);
			roundX = edgeDistanceX(baseRectangle.preciseRight(), roundX,
					relPortRect);
			result.preciseWidth -= roundX;
			snapOrientation &= ~EAST;
		}

		if ((snapOrientation & WEST) != 0 && gridX > 0) {
			double roundX = Math.IEEEremainder(baseRectangle.preciseX
					- origin.x, gridX);
			roundX = edgeDistanceX(baseRectangle.preciseX, roundX, relPortRect);
			// Moving x and growing width by the same amount keeps the right edge fixed.
			result.preciseX -= roundX;
			result.preciseWidth += roundX;
			snapOrientation &= ~WEST;
		}

		if ((snapOrientation & HORIZONTAL) != 0 && gridX > 0) {
			double roundX = Math.IEEEremainder(baseRectangle.preciseX
					- origin.x, gridX);
			// Clamped against both the left and the right limit of the client area.
			roundX = edgeDistanceX(baseRectangle.preciseX, roundX, relPortRect);
			roundX = edgeDistanceX(baseRectangle.preciseRight(), roundX,
					relPortRect);
			result.preciseX -= roundX;
			result.preciseWidth += roundX;
			snapOrientation &= ~HORIZONTAL;
		}
		return snapOrientation;
	}

}
