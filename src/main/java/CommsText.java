/*
 * Draws the given lines in white inside a gray rounded box with an orange rim, with its
 * bottom-right corner at x,y and a yellow "Click HERE To Continue" prompt along the bottom. The
 * width follows the widest line or the prompt, whichever is wider.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

 class CommsText extends JComponent {
     
   
     
    static final long serialVersionUID = 242443;
     
     String[] str;
     
     String clearMsg = "Click HERE To Continue";
     
     int x = 950;
     int y = 600;
     
     int nolines;
     
     Color c = Color.white;
     Font f = new Font("Serif", Font.BOLD, 18);
     Font f2 = new Font("Serif", Font.BOLD, 14);
     

     CommsText(String str) {
	 
	 this.str = str.split("\n");
	 nolines = this.str.length;
     }

     
     synchronized public void setY(int y) { this.y = y; }
     synchronized public int getY() { return y; }     
     synchronized public int getX() { return x; }     
     

     public void paint(Graphics g) {

	 Graphics2D g2 = (Graphics2D) g;
	 
	 g2.setFont(f);

	 int maxwidth = g2.getFontMetrics().stringWidth(clearMsg);
	 




	 for (int i = 0; i < str.length; i++) {

	     int width = g2.getFontMetrics().stringWidth(str[i]); 
	     if (width > maxwidth) { maxwidth = width; }
	 }
	 maxwidth += 10;

	 int lineheight = g2.getFontMetrics().getHeight();

	 // One extra line height leaves room for the prompt; two lines at height 20 give 20*2+20+10 =
	 // 70.
	 int boxheight = (nolines * lineheight) + (lineheight) + 10;
	 
	 int py = y - boxheight;
	 int px = x - maxwidth;
	 
	 // A y of 670 or more centres the box on 250 and rewrites y, so getY and checkMouse follow it:
	 // height 70 gives top 215 and y 285.
	 if (y >= 670) {
	     py = 250 - (boxheight / 2);
	     y = py + boxheight;  
	 }


	 RoundRectangle2D.Float box = 
	     new RoundRectangle2D.Float(px, py, 
					maxwidth+4, boxheight+4,
					20.0F, 20.0F);

	 g2.setColor(Color.orange);
	 g2.fill(box);
         g2.setColor(Color.gray);
	 g2.fill (new RoundRectangle2D.Float(px+2, py+2, 
					     maxwidth, boxheight,
					     25.0F, 25.0F));
	 
	 g2.setColor(c);
	 
	 int yy = py + lineheight;

	 for (int i = 0; i < str.length; i++) {
	     g2.drawString(str[i], px + 10, yy);
	     yy += lineheight;
	 }


	 g2.setFont(f2);
	 g2.setColor(Color.yellow);
	 g2.drawString(clearMsg, x - 180, y - 2);
	
     }
}
