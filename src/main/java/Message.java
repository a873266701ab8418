/*
 * Holds one board message's lines, font, start point, per-tick drift and lifetime.
 */
import java.awt.Font;

class Message {
    
    String[]   text;
    Font       font;
    int x, y, dx, dy, count;
    int ticks = 0;

}
