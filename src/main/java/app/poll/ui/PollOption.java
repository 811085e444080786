package app.poll.ui;

public class PollOption {

    public String label;
    public String text;
    public int id;
    public boolean canRemove;
    public boolean canSelect;
    public boolean selected;
    public int progress;

     PollOption(Builder builder) {
        text = builder.text;
        id = builder.id;
        canSelect = builder.canSelect;
        selected = builder.selected;
        canRemove = builder.canRemove;
        label = builder.label;
        progress = builder.progress;
    }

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
    }
}
