package pickerconfig;

/**
 * Choices the photo picker is opened with (photopicker.PhotoPicker).
 */
public class PickerConfig {

    public static class Option {

        /** What may be picked: ALL = images and videos. */
        public enum SelectType {
            ALL
        }

        public enum Style {
            DEFAULT
        }

        /** Where the picked files go: PAI = a Pai (moment) post. */
        public enum Scene {
            PAI
        }
    }
}
