/*
 * Feeds a list widget with one row per liker, showing each liker's avatar, user name and liked
 * count. Rows are recycled: getView inflates a row once, caches its three child views in a
 * LikerViewHolder stored as the row's tag, and on reuse reads that holder back before binding the
 * liker at the given position. The holder's static getters and setters are the only way the
 * adapter reaches the cached views.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import image.ImageLoader;

import java.util.List;

public class LikerListAdapter
     extends BaseAdapter
{
     public LayoutInflater inflater;
     /**
      * Used as given, so its size sets the row count and its order maps positions to likers.
      */
     public List<MakeFriendsData.Liker> likers;
     public Context context;

     public LikerListAdapter(Context context,List<MakeFriendsData.Liker> likers)
     {
          this.likers = likers;
          this.context = context;
          inflater = LayoutInflater.from(context);
     }

     public int getCount()
     {
          return likers.size();
     }

     public Object getItem(int position)
     {
          return likers.get(position);
     }

     public long getItemId(int position)
     {
          // The position doubles as the row id, so an id follows the position, not the liker, when
          // the list changes.
          return position;
     }

     public View getView(int position, View convertView, ViewGroup parent)
     {
          LikerViewHolder viewHolder = null;
          // A null convertView means no recycled row exists, so a new row is inflated and its
          // children found once; otherwise the cached holder skips the findViewById calls.
          if(convertView == null)
          {
               viewHolder = new LikerViewHolder();
               // With a null root, the item layout's own root layout parameters are not applied.
               convertView = inflater.inflate(R.layout.item_liker, null);
               LikerViewHolder.setAvatar(viewHolder, (ImageView)convertView.findViewById(R.id.img_head));
               LikerViewHolder.setNameView(viewHolder, (TextView)convertView.findViewById(R.id.tv_name));
               LikerViewHolder.setPopularityView(viewHolder,(TextView) convertView.findViewById(R.id.tv_popularity_num));
               convertView.setTag(viewHolder);
          } else
          {
               viewHolder = (LikerViewHolder)convertView.getTag();
          }
          MakeFriendsData.Liker liker = (MakeFriendsData.Liker)likers.get(position);
          // The avatar string is parsed into a Uri and passed to the shared image loader along
          // with the cached ImageView.
          ImageLoader.INSTANCE.loadImage(LikerViewHolder.getAvatar(viewHolder), Uri.parse(liker.getAvatar()));
          LikerViewHolder.getNameView(viewHolder).setText(liker.getUser_name());
          LikerViewHolder.getPopularityView(viewHolder).setText(liker.getLiked_times());
          return convertView;
     }

     /**
      * Plain container for the three cached child views; the adapter fills it through the static
      * setters and reads it back through the static getters.
      */
     public static class LikerViewHolder
     {

          public static ImageView getAvatar(LikerViewHolder likerviewholder)
          {
               return likerviewholder.avatar;
          }

          public static TextView getNameView(LikerViewHolder likerviewholder)
          {
               return likerviewholder.nameView;
          }

          public static TextView getPopularityView(LikerViewHolder likerviewholder)
          {
               return likerviewholder.popularityView;
          }

          public static void setAvatar(LikerViewHolder likerviewholder, ImageView imageview)
          {
               likerviewholder.avatar = imageview;
          }

          public static void setNameView(LikerViewHolder likerviewholder, TextView textview)
          {
               likerviewholder.nameView = textview;
          }

          public static void setPopularityView(LikerViewHolder likerviewholder, TextView textview)
          {
               likerviewholder.popularityView = textview;
          }

          public ImageView avatar;
          public TextView nameView;
          public TextView popularityView;

     }

}
