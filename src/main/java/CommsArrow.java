/*
 * Draws a yellow arrow as three filled quads from ArrowLine: the shaft from x1,y1 to x2,y2 and two
 * barbs ending at the tip. The constructor takes "x1,y1,x2,y2" or just "x2,y2", with the start
 * defaulting to 970,670; a tip left at 970,670 draws nothing.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

class CommsArrow extends JComponent {
    
    
    static final long serialVersionUID = 242446;


    private int barb = 20;
    private double phi;

    private int x1 = 970;
    private int y1 = 670;
    private int x2 = 970;
    private int y2 = 670;

    private Color c = Color.yellow;


 
    CommsArrow(String xy) {

	phi = Math.toRadians(18);
	
	if (xy != null) {
	    
	    String[] args = xy.split(",");
	    
	    switch (args.length) {
	    
	    case 4: x1 = Integer.parseInt(args[0]);
		y1 = Integer.parseInt(args[1]);
		x2 = Integer.parseInt(args[2]);
		y2 = Integer.parseInt(args[3]);
		break;
		
	    case 2: x2 = Integer.parseInt(args[0]);
		y2 = Integer.parseInt(args[1]);
		break;
		
	    // Any other count keeps every default, so paint draws nothing.
	    default: System.out.println("Expecting arrow argument x,y... Instead got " + xy);
		break;
	    }
	} 
    }

    public void paint (Graphics g) {

	
	if ((x2 == 970) && (y2 == 670)) {  /* nothing specified */
	    return;
	} 
	
	g.setColor(c);

	
	ArrowLine line = new ArrowLine(x1, y1, x2, y2);
	
	
	double b = Math.atan2(y2 - y1, x2 - x1);
	
	// Barb tails sit 20 pixels back from the tip, along the shaft direction b turned by plus and
	// minus 18 degrees.
	double bx1 = x2 - (barb * Math.cos(b + phi));
	double by1 = y2 - (barb * Math.sin(b + phi));

	ArrowLine leftBarb = new ArrowLine((int)bx1, (int)by1, x2, y2);

	double bx2 = x2 - (barb * Math.cos(b - phi));
	double by2 = y2 - (barb * Math.sin(b - phi));


	ArrowLine rightBarb = new ArrowLine((int)bx2, (int)by2, x2, y2);	

	g.fillPolygon(line.xPoints, line.yPoints, 4);
	g.fillPolygon(leftBarb.xPoints, leftBarb.yPoints, 4);
	g.fillPolygon(rightBarb.xPoints, rightBarb.yPoints, 4);

    }

}
