/*
 * Loads a slide image through Scenario.loadImage when a filename is given and draws it at the
 * top-left corner; a null filename draws nothing.
 */
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

 class CommsProjector extends JComponent {
     
   
     
    static final long serialVersionUID = 242445;
     
     Image image = null;
     
     CommsProjector(Scenario parent, String filename) {
	 
	 if (filename != null) {
	     image = parent.loadImage(filename);
	 }
     }
     
  
     
     

     public void paint(Graphics g) {
	 
	 if (image != null) {
	     g.drawImage(image, 0, 0, null);
	 } 

     }
}
