/*
 * Holds the phone book screen's alphabet index, index fragment holder, progress bar, contact list
 * and included empty-list binding as public final fields. The constructor also receives a picker
 * limit text view but does not store it.
 */
package app.databinding;

import al.jamil.suvo.alphabetindex.AlphabetIndexView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class PhoneBookBindingBase extends ViewDataBinding {
  @NonNull
  public final AlphabetIndexView alphabetIndex;
  @NonNull
  public final FrameLayout indexFragmentHolder;
  
  public PhoneBookBindingBase(Object bindingComponent, View root_, int localFieldCount
      , AlphabetIndexView alphabetIndex
      , DirectorySearchBinding emptyListBinding
      , FrameLayout indexFragmentHolderPhoneBook
      , TextView pickerLimit
      , ProgressBar progressBar
      , RecyclerView contactList
      ) {
    super(bindingComponent, root_, localFieldCount);
    this.alphabetIndex = alphabetIndex;
    // The included binding is stored as it is; PhoneBookBindingImpl registers it as contained
    // after this constructor returns.
    this.emptyListBinding = emptyListBinding;
    this.indexFragmentHolder = indexFragmentHolderPhoneBook;
    this.progressBar = progressBar;
    this.contactList = contactList;
  }
  
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView contactList;
  @NonNull
  public final DirectorySearchBinding emptyListBinding;

}
