package se.pelnoto.chalmerslunch.widgets;

import java.io.Serializable;

/**
 * The restaurant shown by a card and by the week menu's header.
 */
public class Data implements Serializable {
    private String name;

    public Data(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
