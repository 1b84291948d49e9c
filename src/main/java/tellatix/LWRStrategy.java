package tellatix;

/**
 * Display strategy for longwave radiation rasters: the same display as shortwave radiation, under
 * its own labels.
 */
public class LWRStrategy extends SWRStrategy {

	/**
	 * Only the labels differ; values, colours and limits come from SWRStrategy.
	 */
	public String checkBoxLabel() {
		return "LWR";
	}

	public String getFiletype() {
		return "Longwave Rad.";
	}
}
