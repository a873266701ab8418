/*
 * Pairs one loaded radar image with the timestamp string it was fetched under.
 */
import java.awt.Image;

class RadarImg {
	String tm;
	Image img;
}
