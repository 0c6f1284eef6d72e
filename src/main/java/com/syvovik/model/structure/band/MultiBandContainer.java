package com.syvovik.model.structure.band;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.ReportElement;

/**
 * The bands of a section that may have several (detail, group header, group footer), in order. Adding and removing a
 * band tell the element listeners of the report (change {@link ReportElement#CHILDREN}).
 *
 * @param <T> type of the bands
 */
public class MultiBandContainer<T extends MultiBand> {

	private final List<T> bands = new ArrayList<T>();

	private final ReportElement owner;

	private final String name;

	private final int id;

	/**
	 * @param owner the element the bands belong to (the document)
	 * @param name the name of the section's bands
	 * @param id the id of the section's bands
	 */
	public MultiBandContainer(final ReportElement owner, final String name, final int id) {
		this.owner = owner;
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public List<T> getBands() {
		return Collections.unmodifiableList(bands);
	}

	/** The bands (short form used by the band commands). */
	public List<T> c() {
		return getBands();
	}

	public void addBand(final T band) {
		a(band, bands.size());
	}

	/** Inserts a band at the given index (clamped to the bands' range). */
	@SuppressWarnings("unchecked")
	public void addBand(final Band band, final int index) {
		a((T) band, index);
	}

	/** Inserts a band at the given index (short form used by the band commands). */
	@SuppressWarnings("unchecked")
	public void a(final T band, final int index) {
		if (bands.contains(band)) {
			return;
		}
		bands.add(Math.max(0, Math.min(index, bands.size())), band);
		band.attach((MultiBandContainer<MultiBand>) this, owner);
	}

	/** Removes a band (short form used by the band commands). */
	public void a(final T band) {
		removeBand(band);
	}

	public void removeBand(final Band band) {
		if (bands.remove(band)) {
			((MultiBand) band).detach();
		}
	}

	/** Removes the last band and returns it; null if there is none. */
	public T removeBand() {
		if (bands.isEmpty()) {
			return null;
		}
		T band = bands.get(bands.size() - 1);
		removeBand(band);
		return band;
	}

	/** Adds a new empty band at the end and returns it. */
	@SuppressWarnings("unchecked")
	public T createBand() {
		MultiBand band = new MultiBand(name, id);
		band.setHeight(new Length(50));
		addBand((T) band);
		return (T) band;
	}
}
