/*
 * Wraps an inflated live quiz card and looks up each of its views once by id under the root. Most
 * views are then stored under two field names, and the root under three, so code written against
 * either naming gets the same view objects. Nothing is inflated here: the caller passes a view
 * that must already be the card's LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevo.future_ias.R;

/**
 * Binding of layout live_quiz, the live quiz card, with each live player's names for its views:
 * the header, the question (text and image), five options (row, text, image) and the status line.
 */
public class LiveQuizBinding {

    /**
     * rootView, quizContainer and quizLayout are the same object, so changing the visibility or
     * children of one changes all three.
     */
    public final LinearLayout rootView;
    public final LinearLayout quizContainer;
    public final LinearLayout quizLayout;
    /**
     * Each pair below is one view under two names, for example questionHeader and questionLabel
     * both hold the view with id question_header.
     */
    public final TextView questionHeader;
    public final TextView questionLabel;
    public final LinearLayout questionLayout;
    public final LinearLayout questionContainer;
    public final TextView questionText;
    public final ImageView questionImage;
    public final TextView statusText;
    public final TextView responseText;
    /**
     * For each option n from 1 to 5 there are three views (text, row layout, image), and each view
     * is held by two fields: option1Text and option1 are both the view with id option_text_1.
     */
    public final TextView option1Text;
    public final TextView option1;
    public final LinearLayout option1Layout;
    public final LinearLayout optionLayout1;
    public final ImageView option1Image;
    public final ImageView optionImage1;
    public final TextView option2Text;
    public final TextView option2;
    public final LinearLayout option2Layout;
    public final LinearLayout optionLayout2;
    public final ImageView option2Image;
    public final ImageView optionImage2;
    public final TextView option3Text;
    public final TextView option3;
    public final LinearLayout option3Layout;
    public final LinearLayout optionLayout3;
    public final ImageView option3Image;
    public final ImageView optionImage3;
    public final TextView option4Text;
    public final TextView option4;
    public final LinearLayout option4Layout;
    public final LinearLayout optionLayout4;
    public final ImageView option4Image;
    public final ImageView optionImage4;
    public final TextView option5Text;
    public final TextView option5;
    public final LinearLayout option5Layout;
    public final LinearLayout optionLayout5;
    public final ImageView option5Image;
    public final ImageView optionImage5;

    private LiveQuizBinding(LinearLayout rootView) {
        this.rootView = rootView;
        quizContainer = rootView;
        quizLayout = rootView;
        // findViewById searches the root's subtree and returns null when the id is absent, so a
        // card without an image view leaves both of its fields null.
        questionHeader = rootView.findViewById(R.id.question_header);
        // The alias must be assigned after the lookup it copies, since Java requires the final
        // field on the right to be assigned already.
        questionLabel = questionHeader;
        questionLayout = rootView.findViewById(R.id.question_layout);
        questionContainer = questionLayout;
        questionText = rootView.findViewById(R.id.question_text);
        questionImage = rootView.findViewById(R.id.question_image);
        statusText = rootView.findViewById(R.id.status_text);
        responseText = statusText;
        option1Text = rootView.findViewById(R.id.option_text_1);
        option1 = option1Text;
        option1Layout = rootView.findViewById(R.id.option_layout_1);
        optionLayout1 = option1Layout;
        option1Image = rootView.findViewById(R.id.option_image_1);
        optionImage1 = option1Image;
        option2Text = rootView.findViewById(R.id.option_text_2);
        option2 = option2Text;
        option2Layout = rootView.findViewById(R.id.option_layout_2);
        optionLayout2 = option2Layout;
        option2Image = rootView.findViewById(R.id.option_image_2);
        optionImage2 = option2Image;
        option3Text = rootView.findViewById(R.id.option_text_3);
        option3 = option3Text;
        option3Layout = rootView.findViewById(R.id.option_layout_3);
        optionLayout3 = option3Layout;
        option3Image = rootView.findViewById(R.id.option_image_3);
        optionImage3 = option3Image;
        option4Text = rootView.findViewById(R.id.option_text_4);
        option4 = option4Text;
        option4Layout = rootView.findViewById(R.id.option_layout_4);
        optionLayout4 = option4Layout;
        option4Image = rootView.findViewById(R.id.option_image_4);
        optionImage4 = option4Image;
        option5Text = rootView.findViewById(R.id.option_text_5);
        option5 = option5Text;
        option5Layout = rootView.findViewById(R.id.option_layout_5);
        optionLayout5 = option5Layout;
        option5Image = rootView.findViewById(R.id.option_image_5);
        optionImage5 = option5Image;
    }

    /**
     * The cast throws ClassCastException if the view passed in is not a LinearLayout, so callers
     * must pass the card's root, not a child.
     */
    public static LiveQuizBinding bind(View view) {
        return new LiveQuizBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
