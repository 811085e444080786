/*
 * Holds the display and state values of one poll choice, filled in through a fluent builder. Each
 * builder setter stores one value and returns the builder, so calls can be chained before build
 * copies every field into a new option. The option's fields stay public and can still be changed
 * after building.
 */
package app.poll.ui;

public class PollOption {

    public String label;
    public String text;
    public int id;
    public boolean canRemove;
    public boolean canSelect;
    public boolean selected;
    public int progress;

     /**
      * Package-private, so code outside this package can get options only through Builder.build.
      */
     PollOption(Builder builder) {
        text = builder.text;
        id = builder.id;
        canSelect = builder.canSelect;
        selected = builder.selected;
        canRemove = builder.canRemove;
        label = builder.label;
        progress = builder.progress;
    }

    /**
     * Fields left unset keep Java defaults: false, 0 or null.
     */
    public static final class Builder {
        public String text;
        public int id;
        public boolean canSelect;
        public boolean selected;
        public boolean canRemove;
        public String label;
        public int progress;


        public Builder() {
        }

        public Builder canSelect(boolean canSelect) {
            this.canSelect = canSelect;
            return this;
        }

        public Builder isSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder canRemove(boolean canRemove) {
            this.canRemove = canRemove;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder progress(int progress) {
            this.progress = progress;
            return this;
        }

        public PollOption build() {
            return new PollOption(this);
        }
    }
}
