"""Write OUT (a values/public.xml) pinning the id of the tracked R.java for every resource that RES
defines. Resource names are taken from the res tree (so 'Theme.LK' maps to field Theme_LK).
usage: gen_public.py R.java RES OUT"""
import os,sys,glob,re
sys.path.insert(0,os.path.dirname(__file__))
import rjava
R=rjava.parse(sys.argv[1])
res=sys.argv[2]
names={}  # (type, field) -> resource name
TAGS={'string':'string','color':'color','dimen':'dimen','style':'style','string-array':'array','array':'array','integer-array':'array',
      'attr':'attr','bool':'bool','integer':'integer','plurals':'plurals','drawable':'drawable'}
for f in glob.glob(res+'/values*/*.xml'):
    if os.path.basename(f)=='public.xml': continue
    s=open(f).read()
    for tag,n in re.findall(r'<([\w-]+)\s+name="([^"]+)"',s):
        if tag=='item':
            continue
        t=TAGS.get(tag)
        if t: names[(t,n.replace('.','_'))]=n
    for n,t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"',s)+[(b,a) for a,b in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"',s)]:
        names[(t,n.replace('.','_'))]=n
for f in glob.glob(res+'/*/*'):
    d=os.path.basename(os.path.dirname(f)).split('-')[0]
    if d=='values': continue
    n=os.path.splitext(os.path.basename(f))[0]
    if n.endswith('.9'): n=n[:-2]
    names[(d,n)]=n
    # @+id/ declarations in xml files
    try: s=open(f,errors='ignore').read()
    except Exception: continue
    for i in re.findall(r'@\+id/([\w.]+)',s): names[('id',i.replace('.','_'))]=i
lines=[]; missing=[]
SKIP={'attr'}  # aapt v1 aborts ("First type is not attr!") unless attr is type 0x01
for t,entries in R.items():
    if t in SKIP: continue
    for field,ident in sorted(entries.items(),key=lambda kv:kv[1]):
        n=names.get((t,field))
        if n is None: missing.append(f'{t}/{field}'); continue
        lines.append(f'    <public type="{t}" name="{n}" id="0x{ident:08x}"/>')
        if t=='id': lines.append(f'    <item type="id" name="{n}"/>')  # aapt v1 counts @+id/ in files as undefined here
open(sys.argv[3],'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'+'\n'.join(lines)+'\n</resources>\n')
print(len(lines),'ids pinned from R.java;',len(missing),'of its names not defined in res')
