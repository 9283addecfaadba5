import java.util.Random;

/**
 * Small static helpers: little-endian reads and writes on byte arrays, integer math (abs, pow,
 * cosine, digit count, random numbers, score base) and the keyed help strings.
 */
public final class ByteUtil
{
    /**
     * Cosine of 0..90 degrees, scaled by 1024.
     */
    private static final short[] COS_TABLE =
    {
        1024, 1024, 1023, 1023, 1022, 1020, 1018, 1016, 1014, 1011,
        1008, 1005, 1002, 998, 994, 989, 984, 979, 974, 968,
        962, 956, 949, 943, 935, 928, 920, 912, 904, 896,
        887, 878, 868, 859, 849, 839, 828, 818, 807, 796,
        784, 773, 761, 749, 737, 724, 711, 698, 685, 672,
        658, 644, 630, 616, 602, 587, 573, 558, 543, 527,
        512, 496, 481, 465, 449, 433, 416, 400, 384, 367,
        350, 333, 316, 299, 282, 265, 248, 230, 213, 195,
        178, 160, 143, 125, 107, 89, 71, 54, 36, 18,
        0
    };

    private static Random random;

    /**
     * Reads a little-endian 16-bit value: the low byte comes first.
     */
    public static short readShort(byte[] data, int offset)
    {
        // Only the low byte is masked, because the high byte's sign becomes the short's sign.
        // Bytes 0x34, 0x12 give 0x1234.
        return (short)(data[offset] & 0xFF | data[offset + 1] << 8);
    }

    /**
     * Reads a little-endian 32-bit value.
     */
    public static int readInt(byte[] data, int offset)
    {
        // The top byte needs no mask, since its sign bits fall outside the 32-bit result anyway.
        return data[offset] & 0xFF | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
            | data[offset + 3] << 24;
    }

    /**
     * Writes value as two bytes, low byte first (the inverse of readShort).
     */
    public static void writeShort(short value, byte[] buf, int offset)
    {
        buf[offset] = (byte)value;
        buf[offset + 1] = (byte)(value >> 8);
    }

    /**
     * Writes value as four bytes, lowest byte first (the inverse of readInt).
     */
    public static void writeInt(int value, byte[] buf, int offset)
    {
        buf[offset] = (byte)value;
        buf[offset + 1] = (byte)(value >> 8);
        buf[offset + 2] = (byte)(value >> 16);
        buf[offset + 3] = (byte)(value >> 24);
    }

    public static int abs(int v)
    {
        return v < 0 ? -v : v;
    }

    /**
     * Cosine of an angle in degrees, scaled by 1024.
     */
    public static int cos(int angle)
    {
        // Java's % keeps the dividend's sign, so -30 stays -30 here and becomes 330 after the next
        // step.
        angle %= 360;
        if (angle < 0)
        {
            angle += 360;
        }
        if (angle <= 90)
        {
            return COS_TABLE[angle];
        }
        if (angle <= 180)
        {
            // The second quadrant mirrors the first: cos(120) is -COS_TABLE[60], which is -512.
            return -COS_TABLE[180 - angle];
        }
        if (angle <= 270)
        {
            // The third quadrant: cos(240) is -COS_TABLE[60], which is -512.
            return -COS_TABLE[angle - 180];
        }
        return COS_TABLE[360 - angle];
    }

    /**
     * base raised to exp; exp below 1 gives 1.
     */
    public static int pow(int base, short exp)
    {
        int result = 1;
        for (int i = 0; i < exp; i++)
        {
            result *= base;
        }
        return result;
    }

    /**
     * Number of decimal digits of v; 0 has one digit and the sign is not counted.
     */
    public static byte digitCount(long v)
    {
        if (v < 0)
        {
            v = -v;
        }
        byte count = 1;
        while (v >= 10)
        {
            v /= 10;
            count++;
        }
        return count;
    }

    /**
     * Random int in [0, n); n below 1 gives 0.
     */
    public static int randomInt(int n)
    {
        if (n <= 0)
        {
            return 0;
        }
        if (random == null)
        {
            // Created on first use and seeded from the clock, so each run gives a different
            // sequence.
            random = new Random(System.currentTimeMillis());
        }
        // The remainder of a negative nextInt is negative, so it is folded back. The result always
        // stays below n.
        int value = random.nextInt() % n;
        return value < 0 ? -value : value;
    }

    /**
     * Base score from two values: their sum.
     */
    public static int scale(int a, int b)
    {
        return a + b;
    }

    /**
     * Help string for a key such as "str4_2" in the current language; "" when it is missing.
     */
    public static String getString(String key)
    {
        return CoordUtil.keyedText(key);
    }
}
