/*
 * Shows a single row with one user's gender, birthday and level, taken from the user information
 * object passed in at construction. getCount is fixed at one and getItem returns null, so getView
 * is the only place the data is read. Each call inflates a fresh row rather than reusing
 * convertView.
 */
package com.pelmevex.app101945.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.my.ResultUserInformationEntity;
import com.wangjing.utilslibrary.StringUtils;

public class UserInfoAdapter
     extends BaseAdapter
{

     public UserInfoAdapter(Context context, ResultUserInformationEntity.UserInformationEntity mapUser)
     {
          inflater = LayoutInflater.from(context);
          // With a null entity, the first getter in getView throws; the exception is caught there
          // and the method returns null.
          userInfo = mapUser;
     }

     public int getCount()
     {
          return 1;
     }

     public Object getItem(int position)
     {
          return null;
     }

     public long getItemId(int i)
     {
          return i;
     }

     public View getView(int position, View convertView, ViewGroup viewgroup)
     {
          try
          {
               View itemView = inflater.inflate(R.layout.item_userinfo_data, viewgroup, false);
               TextView person_sex = (TextView)itemView.findViewById(R.id.tv_gender);
               TextView person_birthday= (TextView)itemView.findViewById(R.id.tv_birthday);
               TextView person_level_score= (TextView)itemView.findViewById(R.id.tv_level);
               String result="";
               // Gender code 1 maps to the male label and 2 to the female label; any other code
               // falls back to the undisclosed label.
               if(userInfo.getGender()==1)
               {
                    result= "男";
                    person_sex.setText(result);
               }else if(userInfo.getGender()==2)
               {
                    result= "女";
                    person_sex.setText(result);
               }else
               {
                    result= "保密";
                    person_sex.setText(result);
               }
               String temp = userInfo.getBirthday();
               // An empty birthday shows the same undisclosed label that is used for an unknown
               // gender.
               if(StringUtils.isEmpty(temp))
                    temp = "保密";
               result = temp;
               person_birthday.setText(result);
               temp = userInfo.getLevel();
               String temp2 = userInfo.getLevel_name();
               if(StringUtils.isEmpty(temp))
                    temp = "";
               if(StringUtils.isEmpty(temp2))
                    temp2 = "";
               // Level and level name are joined by one space; for example, level 5 with name X
               // gives "5 X", and if both are empty the row shows a single space.
               result = temp +" "+ temp2;
               person_level_score.setText(result);
               return itemView;
          } catch(Exception e)
          {
               // Any failure while inflating or binding is printed, and the method then falls
               // through to return null instead of a view.
               e.printStackTrace();
          }
          return null;
     }

     public LayoutInflater inflater;
     public ResultUserInformationEntity.UserInformationEntity userInfo;
}
