/*
 * Shows a card with a title and an optional description. The text can come from XML attributes in
 * onInflate, fragment arguments in onAttach, or saved state. Each source only fills a field that
 * is still null, so the first one to arrive wins. onSaveInstanceState stores both fields, and an
 * empty description is hidden.
 */
package com.belvenia.arctiscompanion.fragments.cards.cardfragment

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvenia.arctiscompanion.R

class CardFragment : Fragment(R.layout.card_layout) {

    private var mCardTitle: String? = null
    private var mCardDescription: String? = null

    /**
     * These keys are used both in the arguments Bundle and in the saved-state Bundle.
     */
    private val CARD_TITLE: String = "card_title"
    private val CARD_DESCRIPTION: String = "card_description"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CARD_TITLE, mCardTitle)
        outState.putString(CARD_DESCRIPTION, mCardDescription)
    }

    /**
     * This runs after onCreateView, so values restored here update the fields but not the
     * TextViews that were already filled.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            mCardTitle = savedInstanceState.getString(CARD_TITLE)
            mCardDescription = savedInstanceState.getString(CARD_DESCRIPTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.card_layout, container, false)

        // Set Title
        val title = view.findViewById<TextView>(R.id.card_title)
        // Saved state is only used when inflation attributes or arguments have not already set a
        // title.
        if (mCardTitle == null) {
            mCardTitle = savedInstanceState?.getString(CARD_TITLE)
        }
        title?.setText(mCardTitle)

        // Set Description
        val description = view.findViewById<TextView>(R.id.card_description)
        if (mCardDescription == null) {
            mCardDescription = savedInstanceState?.getString(CARD_DESCRIPTION)
        }
        description?.setText(mCardDescription)
        // With a null or empty description, the view is set to GONE so the card does not keep a
        // blank line.
        if (description?.text.isNullOrEmpty()) {
            description.setVisibility(View.GONE)
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set title
        val title = activity?.findViewById<TextView>(R.id.card_title)
        if (mCardTitle == null) {
            mCardTitle = arguments?.getString(CARD_TITLE)
        }
        title?.setText(mCardTitle)

        // Set description
        val description = activity?.findViewById<TextView>(R.id.card_description)
        if (mCardDescription == null) {
            mCardDescription = arguments?.getString(CARD_DESCRIPTION)
        }
        description?.setText(mCardDescription)
        if (description?.text.isNullOrEmpty()) {
            description?.visibility = View.GONE
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        // If the title was already set, both attributes are skipped, including the description.
        // recycle returns the TypedArray, which must not be used after that.
        if (mCardTitle == null) {
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CardFragment_MembersInjector)
            if (a.hasValue(R.styleable.CardFragment_MembersInjector_card_title)) {
                mCardTitle = a.getString(R.styleable.CardFragment_MembersInjector_card_title)
            }
            if (a.hasValue(R.styleable.CardFragment_MembersInjector_card_description)) {
                mCardDescription = a.getString(R.styleable.CardFragment_MembersInjector_card_description)
            }
            a.recycle()
        }
    }
}
