/*
 * Loads an image through Scenario.loadImage and places it so its bottom-right corner sits at
 * 970,670.
 */
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

class CommsIcon extends JComponent {

    static final long serialVersionUID = 242444;

    int x = 970;
    int y = 670;

    Image image = null;

    CommsIcon(Scenario parent, String filename) {

	if (filename != null) {

	    image = parent.loadImage(filename);
	
	    // A 100 by 50 image is drawn with its top-left corner at 870,620.
	    x = x - image.getWidth(null);
	    y = y - image.getHeight(null);
	}
    }

    synchronized public int getX() { return x; }
    synchronized public int getY() { return y; }

    public void paint(Graphics g) {

	if (image != null) {
	    g.drawImage(image, x, y, null);
	} 

    }
}
