/**
 * One scenery record of a level layer file: icon type and position.
 */
public final class DirectionStruct
{
    /**
     * Each field holds a 16-bit signed value, -32768 to 32767.
     */
    public short iDirIconType;
    public short iIconX;
    public short iIconY;
}
