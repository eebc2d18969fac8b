/*
 * Declares an overloaded setBeanObject that accepts either a ChildViewLeague bean or a
 * Teams_Standings bean.
 */
package com.quasatec.belvaria.interfc;

import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Teams_Standings;

public interface iChildClickListner {

    void setBeanObject(ChildViewLeague beanObject);
    void setBeanObject(Teams_Standings beanObject);

}
