/*
 * Inflates shop_item_view into a card with a fixed elevation and fills its icon and label from XML
 * attributes. The label is not read as text. It is chosen by an integer index attribute from a
 * fixed list of string resources.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cybtel.app.R;


import timber.log.Timber;

public class ShopItemView extends CardView {
    public ShopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_view, this);
        // Attributes are read by index: 1 radius, 3 drawable, 4 label index, 6 text colour. The
        // indices must follow the order of R.styleable.ShopItemView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShopItemView);

        setRadius(a.getFloat(1, 0));
        // The value is in pixels and is set on every instance, overriding any elevation given in
        // XML.
        setCardElevation(24);

        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text = (TextView) view.findViewById(R.id.text);


        text.setTextColor(a.getColor(6, Color.argb(255, 0, 0, 0)));

        image.setImageDrawable(a.getDrawable(3));
        // Indices 0 to 11 each pick one of twelve strings, so 2 gives R.string.recharge and 11
        // gives R.string.help_helptext. A missing attribute reads as 0, the account label, and any
        // other value leaves the inflated text unchanged.
        int ix=a.getInt(4,0);
        Timber.i("index "+ix);
        if(ix==0){
            // Strings are looked up through the application context's resources rather than the
            // context passed to the view.
            text.setText(context.getApplicationContext().getResources().getString(R.string.account)
                   );}
        else if(ix==1){
            text.setText(context.getApplicationContext().getResources().getString(R.string.settings)
            );}
        else if(ix==2){
            text.setText(context.getApplicationContext().getResources().getString(R.string.recharge)
            );}
        else if(ix==3){
            text.setText(context.getApplicationContext().getResources().getString(R.string.balanceTransfer)
            );}
        else if(ix==4){
            text.setText(context.getApplicationContext().getResources().getString(R.string.bill_pay)
            );}
        else if(ix==5){
            text.setText(context.getApplicationContext().getResources().getString(R.string.voice_package)
            );}
        else if(ix==6){
            text.setText(context.getApplicationContext().getResources().getString(R.string.rates)
            );}
        else if(ix==7){
            text.setText(context.getApplicationContext().getResources().getString(R.string.voice_mail)
            );}
        else if(ix==8){
            text.setText(context.getApplicationContext().getResources().getString(R.string.earn_credit)
            );}
        else if(ix==9){
            text.setText(context.getApplicationContext().getResources().getString(R.string.referral)
            );}
        else if(ix==10){
            text.setText(context.getApplicationContext().getResources().getString(R.string.news_feed)
            );}
        else if(ix==11){
            text.setText(context.getApplicationContext().getResources().getString(R.string.help_helptext)
            );}


        // Recycled only after the last attribute read.
        a.recycle();
    }
}
