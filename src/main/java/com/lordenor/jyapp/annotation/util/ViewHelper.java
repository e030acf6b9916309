/*
 * Binds annotated fields, themes and click handlers for an Activity, Dialog, View or any other
 * object that owns a view tree. `init` runs the three passes in a fixed order: field binding, then
 * theme styling, then `@ViewClick` wiring. Each pass picks its lookup root the same way: an
 * Activity or Dialog searches its own window, and any other object searches the `view` passed in.
 * Click wiring only takes effect when the target object itself implements `OnClickListener`.
 */
package com.lordenor.jyapp.annotation.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.Theme;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.listener.ThemeListener;
import com.lordenor.jyapp.listener.ViewImageClickListener;
import com.lordenor.jyapp.theme.ResModel;
import com.lordenor.jyapp.theme.ThemeAttr;
import com.lordenor.jyapp.theme.ThemeHelper;
import com.lordenor.jyapp.theme.ThemeReader;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ViewHelper {
	public static void init( Object obj ) {
		init( obj , null );
	}
	public static void init( Object obj , View view ) {
		init( obj , view , false );
	}
	/**
	 * `flag` is passed to `initView` as `allSuperView`. When true, fields declared in the direct
	 * superclass are bound as well.
	 */
	public static void init( Object obj , View view , boolean flag ) {
		initView( obj , view , flag );
		initTheme( obj , view , null );
		initClick( obj , view );
	}
	private static void initClick( Object obj , View view ) {
		if( obj != null && obj instanceof OnClickListener ) {
			ViewClick viewClick = obj.getClass().getAnnotation( ViewClick.class );
			if( viewClick == null || viewClick.ids() == null || viewClick.ids().length <= 0 ) {
				return;
			}
			int[] ids = viewClick.ids();
			for( int i = 0 ; i < ids.length ; i ++ ) {
				if( obj instanceof Activity ) {
					View v = ( ( Activity ) obj ).findViewById( ids[i] );
					if( v != null ) {
						setOnClickListener( obj , v );
					}
				} else if( obj instanceof Dialog ) {
					View v = ( ( Dialog ) obj ).findViewById( ids[i] );
					if( v != null ) {
						setOnClickListener( obj , v );
					}
				} else if( view != null ) {
					View v = view.findViewById( ids[i] );
					if( v != null ) {
						setOnClickListener( obj , v );
					}
				}
			}
		}
	}
	/**
	 * Scans only the fields declared by `clazz`, not inherited ones. Each annotated field is
	 * assigned the view found under its id. Failures from `field.set` are printed, and the loop
	 * moves on to the next field.
	 */
	private static void initObject( Object obj , Class<?> clazz , View view ) {
		Field[] fields = clazz.getDeclaredFields();
		for( Field field : fields ) {
			field.setAccessible( true );
			ID annotation = field.getAnnotation( ID.class );
			// The newer screens mark their fields with Id; both are bound the same way.
			Id newAnnotation = field.getAnnotation( Id.class );
			// When a field carries both annotations, `ID` wins for all three values. An id of 0
			// means the field has neither annotation, so it is skipped.
			int id = annotation != null ? annotation.id() : newAnnotation != null ? newAnnotation.id() : 0;
			boolean click = annotation != null ? annotation.click() : newAnnotation != null && newAnnotation.click();
			boolean childClick = annotation != null ? annotation.childClick() : newAnnotation != null && newAnnotation.childClick();
			if( id == 0 ) continue;
			View v = null;
			try {
				if( obj instanceof Activity ) {
					v = ( ( Activity ) obj ).findViewById( id );
				} else if( obj instanceof Dialog ) {
					v = ( ( Dialog ) obj ).findViewById( id );
				} else if( obj instanceof View ) {
					v = ( ( View ) obj ).findViewById( id );
				} else if( view != null ) {
					v = view.findViewById( id );
				}
				if( v != null ) {
					field.set( obj , v );
					if( click ) {
						setOnClickListener( obj , v );
					}
					// Only direct children get listeners. For example, a LinearLayout holding
					// three buttons gets three listeners, but views nested deeper do not.
					if( childClick && v instanceof ViewGroup ) {
						for( int i = 0 ; i < ( ( ViewGroup ) v ).getChildCount() ; i ++ ) {
							setOnClickListener( obj , ( ( ViewGroup ) v ).getChildAt( i ) );
						}
					}
				}
			} catch( IllegalArgumentException e ) {
				e.printStackTrace();
			} catch( IllegalAccessException e ) {
				e.printStackTrace();
			}
		}
	}

	public static void initTheme( int layoutId , View view ) {
		if( view == null ) return;
		if( - 1 == layoutId ) return;
		List<ThemeAttr> attrs = ThemeReader.getThemeAttr( layoutId );
		if( attrs == null || attrs.isEmpty() ) return;
		int length = attrs.size();
		for( int i = 0 ; i < length ; i ++ ) {
			ThemeAttr attr = attrs.get( i );
			List<ResModel> viewIds = ThemeReader.getResModels( layoutId , attr.atts );
			if( viewIds == null || viewIds.isEmpty() ) {
				continue;
			}
			for( int j = 0 ; j < viewIds.size() ; j ++ ) {
				ResModel themeViewIds = viewIds.get( j );
				View v = null;
				if( view != null ) {
					v = view.findViewById( themeViewIds.id );
				}
				// `v` is null when the id is not in this view tree, and it is passed on unchanged.
				ThemeHelper.setStyle( v , attr.resId , themeViewIds.option );
			}
		}
	}

	/**
	 * Activities and dialogs are themed from their window's decor view, so `view` is ignored for
	 * them.
	 */
	public static void initTheme( Object obj , View view , ThemeListener itl ) {
		if( obj == null ) return;
		Theme theme = obj.getClass().getAnnotation( Theme.class );
		View v = null;
		if( obj instanceof Activity ) {
			v = ( ( Activity ) obj ).getWindow().getDecorView();
		} else if( obj instanceof Dialog ) {
			v = ( ( Dialog ) obj ).getWindow().getDecorView();
		} else if( view != null ) {
			v = view;
		}
		if( v != null ) {
			initTheme( theme != null ? theme.layout() : - 1 , v );
		}
	}

	/**
	 * Only one superclass level is covered. Fields of a grandparent class stay unbound.
	 */
	private static void initView( Object obj , View view , boolean allSuperView ) {
		initObject( obj , obj.getClass() , view );
		if( allSuperView ) {
			initObject( obj , obj.getClass().getSuperclass() , view );
		}
	}
	/**
	 * Looks up `setOnClickListener` by reflection on the runtime class. `obj` is wrapped in a
	 * `ViewImageClickListener`, so clicks reach `obj` through that wrapper. Any reflection failure
	 * is printed and the view is left without a listener.
	 */
	private static void setOnClickListener( Object obj , View view ) {
		Method method;
		try {
			method = view.getClass().getMethod( "setOnClickListener" , OnClickListener.class );
			if( method != null && obj instanceof OnClickListener ) {
				method.invoke( view , new ViewImageClickListener( ( OnClickListener ) obj ) );
			}
		} catch( NoSuchMethodException e ) {
			e.printStackTrace();
		} catch( IllegalArgumentException e ) {
			e.printStackTrace();
		} catch( IllegalAccessException e ) {
			e.printStackTrace();
		} catch( InvocationTargetException e ) {
			e.printStackTrace();
		}
	}
}
