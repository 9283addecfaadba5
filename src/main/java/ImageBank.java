/**
 * 이미지 배열 관리 + 이미지 로딩
 */
public final class ImageBank {

    /**
     * Bounds the loops in the load methods and in releaseImages; loadImagesSparse sets it to 138
     * even when it keeps an existing array.
     */
    private int imageCount = 0;
    /**
     * One slot per image index; getImageWidth and getImageHeight return -1 for a null slot.
     */
    org.kwis.msp.lcdui.e[] images = null;
    private String bankName;

    /**
     * Replaces the bank with count slots, each filled from "/img/<path>/<idx>.png". A failed slot
     * keeps its placeholder object and the loop goes on to the next index.
     */
    final boolean loadImages(String path, int count) {
        boolean result = true;
        this.bankName = path;
        // Releasing first also resets CoordUtil before the new array is built.
        if (this.images != null) {
            this.releaseImages();
        }

        this.images = new org.kwis.msp.lcdui.e[count];
        this.imageCount = count;

        for (int idx = 0; idx < this.imageCount; idx++) {
            try {
                // The placeholder is stored first, so if the lookup throws, the slot holds a fresh
                // object rather than null.
                this.images[idx] = new org.kwis.msp.lcdui.e();
                this.images[idx] = org.kwis.msp.lcdui.e.a("/img/" + path + "/" + idx + ".png");
            } catch (Exception e) {
                // Only slot 30 of the "menu" bank has a fallback, taken from Config.titles at
                // Config.titleIndex; if that also fails, the slot keeps its placeholder.
                if (path.equals("menu") && idx == 30) {
                    try {
                        this.images[idx] = org.kwis.msp.lcdui.e.a(
                            "/title__" + Config.titles[Config.titleIndex]);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        // result is never changed, so this method always returns true.
        return result;
    }

    /**
     * Keeps any existing array and loads only slots named in indices[0..arraySize) that are still
     * null, so repeated calls add images without reloading. For example, indices {3, 7, 3} loads
     * slots 3 and 7 once each.
     */
    final boolean loadImagesSparse(String path, int count, short[] indices, int arraySize) {
        boolean result = true;
        this.bankName = path;
        // An existing array shorter than 138 makes indexing throw; the outer catch then ends the
        // pass and returns false.
        if (this.images == null) {
            this.images = new org.kwis.msp.lcdui.e[138];
        }
        this.imageCount = 138;
        try {
            for (int idx = 0; idx < this.imageCount; idx++) {
                boolean found = false;
                for (int i = 0; i < arraySize; i++) {
                    if (indices[i] == idx && this.images[idx] == null) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    try {
                        this.images[idx] = new org.kwis.msp.lcdui.e();
                        this.images[idx] = org.kwis.msp.lcdui.e.a(
                            "/img/" + path + "/" + idx + ".png");
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            // A failure inside the loop, such as arraySize exceeding indices.length, stops all
            // further slots.
            result = false;
        }
        return result;
    }

    /**
     * Adds no slash between path and index, so path "ui/btn" with idx 2 reads "/img/ui/btn2.png".
     * The first failure aborts the loop, leaves the later slots null and returns false.
     */
    final boolean loadImagesIndexed(String path, int count) {
        boolean result = true;
        this.bankName = path;
        if (this.images != null) {
            this.releaseImages();
        }

        this.images = new org.kwis.msp.lcdui.e[count];
        this.imageCount = count;

        try {
            for (int idx = 0; idx < this.imageCount; idx++) {
                this.images[idx] = new org.kwis.msp.lcdui.e();
                this.images[idx] = org.kwis.msp.lcdui.e.a(
                    "/img/" + path + idx + ".png");
            }
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    final boolean loadImagePair(String path, int arg2, int arg3, int type) {
        boolean result = true;
        this.bankName = path;

        if (this.images != null) {
            this.releaseImages();
        }

        this.images = new org.kwis.msp.lcdui.e[2];
        this.imageCount = 2;

        // A type of 1 or 3 uses arg2 + 4, and a type of 2 uses arg3 + 8. Any other type uses file
        // 0. For example, arg2 2 with type 3 loads 2.png and 6.png.
        int imageIdx = 0;
        if (type == 1 || type == 3) {
            imageIdx = arg2 + 4;
        } else if (type == 2) {
            imageIdx = arg3 + 8;
        }

        try {
            this.images[0] = new org.kwis.msp.lcdui.e();
            this.images[1] = new org.kwis.msp.lcdui.e();
            this.images[0] = org.kwis.msp.lcdui.e.a("/img/" + path + "/" + arg2 + ".png");
            this.images[1] = org.kwis.msp.lcdui.e.a(
                "/img/" + path + "/" + imageIdx + ".png");

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    final boolean loadImagePairOptional(String path, int arg2, int type) {
        boolean result = true;
        this.bankName = path;

        if (this.images != null) {
            this.releaseImages();
        }

        this.images = new org.kwis.msp.lcdui.e[2];
        this.imageCount = 2;

        int imageIdx = 0;
        int fallback = 0;

        // A nonzero type loads files arg2 and arg2 + 8, for example 3 and 11. Type 0 loads file 16
        // into slot 0 and leaves slot 1 null.
        if (type != 0) {
            imageIdx = arg2;
            fallback = arg2 + 8;
        } else {
            imageIdx = 16;
        }

        try {
            this.images[0] = new org.kwis.msp.lcdui.e();
            this.images[0] = org.kwis.msp.lcdui.e.a(
                "/img/" + path + imageIdx + ".png");

            if (type == 0) {
                this.images[1] = new org.kwis.msp.lcdui.e();
                this.images[1] = null;
            } else {
                this.images[1] = new org.kwis.msp.lcdui.e();
                this.images[1] = org.kwis.msp.lcdui.e.a(
                    "/img/" + path + fallback + ".png");
            }

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Nulls each slot up to imageCount, then drops the array and resets CoordUtil; every load
     * method except loadImagesSparse calls this before replacing the array.
     */
    final void releaseImages() {
        for (int idx = 0; idx < this.imageCount; idx++) {
            this.images[idx] = null;
        }
        this.images = null;
        this.imageCount = 0;
        CoordUtil.reset();
    }

    /**
     * Returns -1 when there is no array, the slot is null or a_2() is true; otherwise it returns
     * a(). The index is not range-checked.
     */
    final int getImageWidth(int index) {
        int width = -1;
        if (this.images != null && this.images[index] != null
            && !this.images[index].a_2()) {
            width = this.images[index].a();
        }

        if (this.bankName != null) {
            this.bankName.equals("background");
        }
        return width;
    }

    /**
     * Same rules as getImageWidth, but returns b().
     */
    final int getImageHeight(int index) {
        int height = -1;
        if (this.images != null && this.images[index] != null
            && !this.images[index].a_2()) {
            height = this.images[index].b();
        }

        if (this.bankName != null) {
            this.bankName.equals("background");
        }

        return height;
    }
}
